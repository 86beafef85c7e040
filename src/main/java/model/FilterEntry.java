/*
 * A plain holder of a filter's name, path and url strings, all null until assigned.
 */
package model;

public class FilterEntry {
    public String name;
    public String path;
    public String url;
}
