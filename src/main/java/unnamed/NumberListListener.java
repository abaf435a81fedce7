package unnamed;

import java.util.List;

/**
 * Told the numbers that remain after a row is deleted.
 */
public interface NumberListListener {
    void showNumbers(List<String> items);
}
