/*
 * Captures ArrayList<String> as a runtime type through the superclass lookup in TypeReference, and
 * also holds a MainActivity reference.
 */
package unnamed;

import com.peldavio.launcher.MainActivity;

import java.util.ArrayList;

public class StringListTypeReference extends TypeReference<ArrayList<String>> {

    final MainActivity activity;

    public StringListTypeReference(MainActivity activity) {
        this.activity = activity;
    }
}
