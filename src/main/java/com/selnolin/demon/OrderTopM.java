/*
 * Holds a list of OrderTopData items, each pairing a drawable resource id with a name and a check
 * value. OrderDetailAdapter reads the id and the name to fill its rows.
 */
package com.selnolin.demon;

import java.util.ArrayList;

public class OrderTopM {

    private ArrayList<OrderTopData> list;

    public ArrayList<OrderTopData> getList() {
        return list;
    }

    public void setList(ArrayList<OrderTopData> list) {
        this.list = list;
    }

    public static class OrderTopData {
        private int imv_id;
        private String name;
        /**
         * Package-private, so classes in com.selnolin.demon can read it directly as well as
         * through getCheck.
         */
        int  check;

        public int getCheck() {
            return check;
        }

        public void setCheck(int check) {
            this.check = check;
        }

        public int getImv_id() {
            return imv_id;
        }

        public void setImv_id(int imv_id) {
            this.imv_id = imv_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
