/*
 * Copies a varargs array of permission strings into a new mutable ArrayList; a null array gives an
 * empty list.
 */
package permission;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {
    public static List<String> toList(String... permissions) {
        List<String> list = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                list.add(permission);
            }
        }
        return list;
    }
}
