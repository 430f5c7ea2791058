/*
 * Counts a PinDialog down on each tick of its own countdown timer, optionally updating its
 * progress, and dismisses the dialog once the seconds reach zero.
 */
package com.britevan.eyetv.ui;

class DismissCountdown implements com.britevan.eyetv.PollCallback {
    final PinDialog owner;
    final boolean dismissAtZero;
    final int total;

    DismissCountdown(PinDialog owner, boolean dismissAtZero, int total) {
        this.owner = owner;
        this.dismissAtZero = dismissAtZero;
        this.total = total;
    }

    @Override
    public boolean onPollTick(com.britevan.eyetv.Poller poller) {
        if (poller == owner.countdownTimer) {
            if(true == dismissAtZero)
            {
                // Percentage elapsed, using integer division: a total of 10 with 4 seconds left
                // gives 100 - 40 = 60.
                owner.setProgress(100 - owner.countdownSeconds * 100 / total);

            }
            if (owner.countdownSeconds == 0) {
                owner.dismiss();
                owner.countdownTimer.cancel();
            }

            // Runs after the zero check, so a start of N seconds dismisses on tick N + 1.
            owner.countdownSeconds--;
        }

        return true;
    }
}
