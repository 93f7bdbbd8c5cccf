/*
 * Immutable holder built once per listed PDF row. The date is stored as ready-to-show text, so
 * readers do no formatting and a row cannot change after construction.
 */
package app.common.model;

/**
 * One listed PDF: its file name, its path and its "modified" date text.
 */
public class Video {
    private final String name;
    private final String path;
    private final String date;

    public Video(String name, String path, String date) {
        this.name = name;
        this.path = path;
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getDate() {
        return date;
    }
}
