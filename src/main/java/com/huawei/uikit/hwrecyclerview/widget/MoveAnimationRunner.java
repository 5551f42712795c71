/*
 * Starts the animations for one batch of pending moves on a HwDefaultItemAnimator, then empties
 * the batch and removes it from the animator's movesList. Entries that are not MoveInfo are
 * skipped. A moveAnimationType of 1 runs a translate move from the stored from and to coordinates.
 * Any other value uses animateAddOrMoveImpl in move mode.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import java.util.List;

class MoveAnimationRunner implements Runnable
{
    final HwDefaultItemAnimator animator;
    
    final List holders;
    
    final List moveInfos;
    
    MoveAnimationRunner(final HwDefaultItemAnimator animator, final List moveInfos, final List holders) {
        this.moveInfos = moveInfos;
        this.animator = animator;
        this.holders = holders;
    }
    
    @Override
    public void run() {
        // Only the first animated item receives the list
        boolean b = true;
        for (final Object item : this.moveInfos) {
            if (!(item instanceof MoveInfo)) {
                continue;
            }
            final MoveInfo moveInfo = (MoveInfo)item;
            if (this.animator.moveAnimationType != 1) {
                this.animator.animateAddOrMoveImpl(moveInfo.holder, true, b ? this.holders : null);
            }
            else {
                this.animator.animateMoveImpl(moveInfo.holder, moveInfo.fromX, moveInfo.fromY, moveInfo.toX, moveInfo.toY);
            }
            b = false;
        }
        // The batch is cleared only after every entry has been started, so no entry is lost
        // midway; then movesList stops holding it.
        this.moveInfos.clear();
        this.animator.movesList.remove(this.moveInfos);
    }
}
