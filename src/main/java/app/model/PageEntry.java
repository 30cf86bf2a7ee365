/*
 * A pair of an int index and a title, set once in the constructor and read through getters, with
 * no setters.
 */
package app.model;

public class PageEntry {
    private int index;
    private String title;

    public PageEntry(int index, String title) {
        this.index = index;
        this.title = title;
    }

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }
}
