/*
 * Holds two strings; the no-argument constructor sets both to empty strings, not null.
 */
package app.ability.shell;

// 由两个字符串组成的简单Pair类
public class StringPair {
    public String first;
    public String second;

    public StringPair() {
        first = "";
        second = "";
    }

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
