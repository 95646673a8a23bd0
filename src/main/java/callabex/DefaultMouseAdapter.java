/*
 * Mouse listener that stores the container it is given but overrides no handlers, so every mouse
 * event is ignored.
 */
package callabex;

import java.awt.Container;
import java.awt.event.MouseAdapter;

public class DefaultMouseAdapter extends MouseAdapter {
  
    Container adaptee;

    public DefaultMouseAdapter(Container adaptee) {
        this.adaptee = adaptee;
    }
}
