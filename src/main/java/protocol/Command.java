package protocol;

import java.io.Serializable;

/**
 * A robot command. It travels to the tablet inside a
 * {@link com.telvodor.shared.TabletMessage}, so it is serializable.
 */
public interface Command extends Serializable {
}
