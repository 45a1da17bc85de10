package net.zentetor.babysleep.player;

class SwitchRunnable implements Runnable {

    final CrossfadePlayer owner;

    SwitchRunnable(CrossfadePlayer owner) {
        this.owner = owner;
    }

    /**
     * Starts the idle player and makes it active, then schedules the next switch from its
     * position. This alternates A and B for each loop; without B, A restarts alone.
     */
    @Override
    synchronized public void run() {
        if (owner.activePlayer == owner.playerA && owner.playerB != null) {
            owner.playerB.start();
            owner.activePlayer = owner.playerB;
        } else {
            owner.playerA.start();
            owner.activePlayer = owner.playerA;
        }
        owner.switchNow();
    }

}
