/*
 * Orders strings by their position in the shared order list; a string absent from the list gets
 * index -1 and so sorts before every listed one.
 */
package app.ability.shell;

import java.util.Comparator;

public class IndexComparator implements Comparator<String> {
    @Override
    public int compare(String str, String str2) {
        return OrderTable.order.indexOf(str) - OrderTable.order.indexOf(str2);
    }
}
