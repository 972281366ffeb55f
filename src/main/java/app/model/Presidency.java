package app.model;

/**
 * A year or span of the group's presidency: the country's flag drawable, the period and the
 * country.
 */
public class Presidency {
    public int flag;
    public String period;
    public String country;

    public Presidency(int flag, String period, String country) {
        this.flag = flag;
        this.period = period;
        this.country = country;
    }
}
