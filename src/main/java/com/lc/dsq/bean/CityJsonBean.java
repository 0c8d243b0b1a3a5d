/*
 * Three-level tree of places: each top entry has an id, a state name and a list of CitysBean. Each
 * city has an id, a name and a list of AreasBean, and each area has an id and a name. Only plain
 * getters and setters, with no checks.
 */
package com.lc.dsq.bean;

import java.util.List;

/**
 * assets/city.json 中的省、市、区
 */
public class CityJsonBean {
    private String id;
    private String state;
    /**
     * No default, so it stays null until set, and code walking the tree must handle null here.
     */
    private List<CitysBean> citys;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<CitysBean> getCitys() {
        return citys;
    }

    public void setCitys(List<CitysBean> citys) {
        this.citys = citys;
    }

    public static class CitysBean {
        private String id;
        private String city;
        /**
         * Also null until set, like citys above.
         */
        private List<AreasBean> areas;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public List<AreasBean> getAreas() {
            return areas;
        }

        public void setAreas(List<AreasBean> areas) {
            this.areas = areas;
        }

        public static class AreasBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
