package models;

/**
 * A member country: its name and flag drawable.
 */
public class Country {
    public String name;
    public int flag;

    public Country(String name, int flag) {
        this.name = name;
        this.flag = flag;
    }
}
