/*
 * Moves a held holder toward a target adapter position with an onMove call and then releases the
 * selection. All state is shared through the SwipeEndListener owner. neededSlide requires
 * owner.pending, and run clears pending at its end, so a reposted run goes to the release branch.
 * At most one onMove therefore happens unless pending is set true again between posts.
 */
package com.huawei.uikit.hwrecyclerview.widget;

class AutoMoveRunnable implements Runnable {
    final SwipeEndListener owner;

    AutoMoveRunnable(SwipeEndListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int fromPos = owner.touchHelper.autoMoveHolder.getAdapterPosition();
        int firstVisPos = owner.layoutManager.findFirstVisibleItemPosition();
        int lastVisPos = owner.layoutManager.findLastVisibleItemPosition();
        // A negative fromPos means the holder has no adapter position, and a holder already at the
        // target needs no move; both skip to release.
        boolean neededSlide = owner.pending && fromPos >= 0 && fromPos != owner.targetPosition;
        // Example: with items 3 to 10 visible, target 12 is at or past lastVisPos 10, so
        // onMove(fromPos, 12) is issued. Target 6 lies inside the visible range and goes straight
        // to release.
        if ((owner.targetPosition <= firstVisPos || owner.targetPosition >= lastVisPos) && neededSlide) {
            owner.touchHelper.callback.onMove(owner.touchHelper.recyclerView, fromPos, owner.targetPosition);
            owner.touchHelper.recyclerView.post(this);
        } else {
            owner.touchHelper.autoMoveSelected = null;
            owner.touchHelper.select(null, 0);
            owner.touchHelper.autoMoveHolder.setIsRecyclable(true);
            owner.touchHelper.autoMoveHolder = null;
        }
        owner.pending = false;
    }
}
