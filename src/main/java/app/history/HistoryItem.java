/*
 * Holder for one history entry's result, date and color strings, with a debug toString that quotes
 * each field.
 */
package app.history;

public class HistoryItem {

    public String result, date, color;

    public HistoryItem(String result, String date, String color) {
        this.result = result;
        this.date = date;
        this.color = color;
    }

    @Override
    public String toString() {
        // A null field prints as null inside its quotes.
        return "History{" +
                "result='" + result + '\'' +
                ", date='" + date + '\'' +
                ", color='" + color + '\'' +
                '}';
    }
}
