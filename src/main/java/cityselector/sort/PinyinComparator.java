package cityselector.sort;

import cityselector.CityModel;

import java.util.Comparator;

/**
 * Orders picker rows by their sort letter, A to Z, with "#" (names that do not start with a
 * letter) after Z.
 */
public class PinyinComparator implements Comparator<CityModel.CityInfo> {

    @Override
    public int compare(CityModel.CityInfo o1, CityModel.CityInfo o2) {
        boolean other1 = "#".equals(o1.getSortLetters());
        boolean other2 = "#".equals(o2.getSortLetters());
        if (other1 || other2) {
            return other1 == other2 ? 0 : (other1 ? 1 : -1);
        }
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
