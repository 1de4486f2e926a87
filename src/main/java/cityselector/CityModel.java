package cityselector;

/**
 * Models of the area picker lists.
 */
public class CityModel {

    /**
     * One row of a picker list: its id, its name, and the letter it is filed under ("A" to "Z",
     * or "#").
     */
    public static class CityInfo {

        private String nid;
        private String title;
        private String sortLetters;

        public String getNid() {
            return nid;
        }

        public void setNid(String nid) {
            this.nid = nid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSortLetters() {
            return sortLetters;
        }

        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }
    }
}
