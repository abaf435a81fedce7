package unnamed;

/**
 * Told when the sequence list may have become empty or non-empty.
 */
public interface EmptyStateListener {
    void updateEmptyState();
}
