/*
 * Groups six lists of Motorcycle options: motorcycle, location, color, gear, fuel and nationality.
 * Every option carries an image, an int id, a title and a boolean type flag that starts false. All
 * six lists use the same item class, and each list has its own getter and setter.
 */
package com.lc.dsq.entity;

import java.util.ArrayList;

public class ScreenTermModel {
    /**
     * The fields are package-private, so outside the package they are reached only through the
     * accessors; each list is null until its setter runs.
     */
    ArrayList<Motorcycle> motorcycle;
    ArrayList<Motorcycle> location;
    ArrayList<Motorcycle> color;
    ArrayList<Motorcycle> gear;
    ArrayList<Motorcycle> fuel;
    ArrayList<Motorcycle> nationality;
    public ArrayList<Motorcycle> getMotorcycle() {
        return motorcycle;
    }
    public void setMotorcycle(ArrayList<Motorcycle> motorcycle) {
        this.motorcycle = motorcycle;
    }
    public ArrayList<Motorcycle> getLocation() {
        return location;
    }
    public void setLocation(ArrayList<Motorcycle> location) {
        this.location = location;
    }
    public ArrayList<Motorcycle> getColor() {
        return color;
    }
    public void setColor(ArrayList<Motorcycle> color) {
        this.color = color;
    }
    public ArrayList<Motorcycle> getGear() {
        return gear;
    }
    public void setGear(ArrayList<Motorcycle> gear) {
        this.gear = gear;
    }
    public ArrayList<Motorcycle> getFuel() {
        return fuel;
    }
    public void setFuel(ArrayList<Motorcycle> fuel) {
        this.fuel = fuel;
    }
    public ArrayList<Motorcycle> getNationality() {
        return nationality;
    }
    public void setNationality(ArrayList<Motorcycle> nationality) {
        this.nationality = nationality;
    }
    /**
     * Motorcycle is a non-static inner class, so building one needs an enclosing instance, as in
     * model.new Motorcycle().
     */
    public class Motorcycle{
        String img;
        int mid;
        String title;
        /**
         * Each option starts false and is changed only by setType on that item, so flipping one
         * option leaves every other option, in any list, as it was.
         */
        boolean type = false;
        public boolean isType() {
            return type;
        }
        public void setType(boolean type) {
            this.type = type;
        }
        public String getImg() {
            return img;
        }
        public void setImg(String img) {
            this.img = img;
        }
        public int getMid() {
            return mid;
        }
        public void setMid(int mid) {
            this.mid = mid;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
    }
}
