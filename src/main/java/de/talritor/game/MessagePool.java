/*
 * Pool of MessageEntry objects tied to one log. obtain is routed through obtainObject, so every
 * entry handed out has been reset by init, whether it is newly created or reused.
 */
package de.talritor.game;

import com.badlogic.gdx.utils.Pool;

class MessagePool extends Pool {
    final MessageLog owner;

    MessagePool(MessageLog msgLog, int initCount, int maxCount) {
        super(initCount, maxCount);
        this.owner = msgLog;
    }

    protected MessageEntry createObject() {
        return new MessageEntry(owner);
    }

    public MessageEntry obtainObject() {
        MessageEntry feed = (MessageEntry) super.obtain();
        feed.init();
        return feed;
    }

    // -- Delegate Methods --
    @Override
    protected Object newObject() {
        return createObject();
    }

    @Override
    public Object obtain() {
        return obtainObject();
    }
}
