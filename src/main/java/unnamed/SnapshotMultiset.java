package unnamed;

import androidx.annotation.GuardedBy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A multiset which allows concurrent reads and iterates.
 *
 * <p>The elements are kept in an immutable list that is replaced on every change, and the distinct
 * elements and the number of occurrences of an element are tracked using separate data structures.
 */
public final class SnapshotMultiset<E> implements Iterable<E> {

  /**
   * items holds every occurrence; counts and uniqueSet track only distinct elements.
   */
  public final Object lock;
  @GuardedBy("lock")
  public final Map<E, Integer> counts;
  @GuardedBy("lock")
  public Set<E> uniqueSet;
  @GuardedBy("lock")
  public List<E> items;

  /** Creates a new empty multiset. */
  public SnapshotMultiset() {
    this.lock = new Object();
    this.counts = new HashMap<>();
    this.uniqueSet = Collections.emptySet();
    this.items = Collections.emptyList();
  }

  /** Returns an immutable set of the elements contained in this multiset. */
  public Set<E> elementSet() {
    synchronized (lock) {
      // Returns the current immutable snapshot; later changes replace it rather than modifying it.
      return uniqueSet;
    }
  }

  @Override
  public Iterator<E> iterator() {
    synchronized (lock) {
      // Iterates a snapshot: writes swap in a new list, so iteration never sees changes or throws
      // ConcurrentModificationException.
      return items.iterator();
    }
  }

  /** Add an element to the multiset. */
  public void add(E element) {
    synchronized (lock) {
      // Every add copies the whole list, so each write costs time proportional to size.
      List<E> newItems = new ArrayList<>(items);
      newItems.add(element);
      items = Collections.unmodifiableList(newItems);

      Integer count = counts.get(element);

      // The distinct set is copied only when an element appears for the first time.
      if (count == null) {
        Set<E> newSet = new HashSet<>(uniqueSet);
        newSet.add(element);
        uniqueSet = Collections.unmodifiableSet(newSet);
      }

      counts.put(element, (count == null) ? 1 : (count + 1));
    }
  }

  /** Remove an element from the multiset. */
  public void remove(E element) {
    synchronized (lock) {
      Integer  count = counts.get(element);
      // Removing an absent element is a no-op.
      if (count == null) {
        return;
      }

      // Remove the element.
      List<E> newItems = new ArrayList<>(items);
      // remove(Object) drops only the first equal occurrence.
      newItems.remove(element);
      items = Collections.unmodifiableList(newItems);

      // Update count or remove as needed.
      if (count == 1) {
        counts.remove(element);
        Set<E> newSet = new HashSet<>(uniqueSet);
        newSet.remove(element);
        uniqueSet = Collections.unmodifiableSet(newSet);
      } else {
        counts.put(element, count - 1);
      }
    }
  }
}
