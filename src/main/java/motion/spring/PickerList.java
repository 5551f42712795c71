/*
 * Ordered picker items with a current index. Lookups go through isValidIndex and return null
 * outside the list. shiftItems re-targets each spring item at the item offset positions away,
 * clamped to the list ends, via linkPositions.
 */
package motion.spring;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮列表
 */
public class PickerList {
    private int currentIndex = 0;
    private List items = new ArrayList<PickerItem>();
    private PickerListListener listener;

    private void linkPositions(PickerItem mainItem, PickerItem relatedItem) {
        SpringPickerItem mainSpringItem = (SpringPickerItem) mainItem;
        SpringPickerItem relatedSpringItem = (SpringPickerItem) relatedItem;
        // The current item targets its partner's position with zero velocity, while any other item
        // also takes on the partner's velocity.
        if (mainItem.getIndex() == currentIndex) {
            // Casts assume both items are SpringPickerItem, which shiftItems checks before
            // calling.
            mainSpringItem.setTarget(relatedSpringItem.position, 0);
        } else {
            mainSpringItem.setTarget(relatedSpringItem.position, relatedSpringItem.velocity);
        }
    }

    public void addItem(PickerItem item) {
        items.add(item);
        if (listener != null) {
            listener.onItemAdded(item);
        }
    }

    public PickerItem getCurrentItem() {
        return getItemAt(currentIndex);
    }

    /**
     * With 3 items and offset 1, item 0 follows item 1, item 1 follows item 2, and item 2 follows
     * itself. A negative offset walks from the last item down.
     */
    public void shiftItems(int offset) {
        if (offset < 0) {
            for (int i = items.size() - 1; i >= 0; i--) {
                PickerItem next;
                // Indices past the start clamp to the first item.
                if (i + offset < 0) {
                    next = (PickerItem) items.get(0);
                } else {
                    next = (PickerItem) items.get(i + offset);
                }
                PickerItem item = (PickerItem) items.get(i);
                // The walk stops at the first pair that is not two spring items, so later items
                // keep their old targets.
                if ((!(next instanceof SpringPickerItem)) || (!(item instanceof SpringPickerItem))) {
                    break;
                }
                linkPositions(item, next);
            }
        } else {
            for (int i = 0; i < items.size(); i++) {
                PickerItem next;
                // Indices past the end clamp to the last item.
                if (i + offset >= items.size()) {
                    next = (PickerItem) items.get(items.size() - 1);
                } else {
                    next = (PickerItem) items.get(i + offset);
                }
                PickerItem item = (PickerItem) items.get(i);
                if ((!(next instanceof SpringPickerItem)) || (!(item instanceof SpringPickerItem))) {
                    break;
                }
                linkPositions(item, next);
            }
        }
    }

    /**
     * @param listener 列表监听者
     */
    void setListener(PickerListListener listener) {
        this.listener = listener;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public PickerItem getNextItem(PickerItem preItem) {
        if (preItem == null) {
            return null;
        }
        // Returns null after the last item because getItemAt rejects the index.
        return getItemAt(preItem.getIndex() + 1);
    }

    public PickerItem getItemAt(int index) {
        if (isValidIndex(index)) {
            return (PickerItem) items.get(index);
        }
        return null;
    }

    public int size() {
        return items.size();
    }

    public boolean isValidIndex(int index) {
        return (index < items.size()) && (index >= 0);
    }

    public void setCurrentIndex(int newIndex) {
        // An out-of-range index is ignored and the current index is kept.
        if (isValidIndex(newIndex))
            currentIndex = newIndex;
    }
}
