package com.valvatec.lock;

/**
 * The app's own lock behind fake screen style 3.
 */
public class Fake3Activity extends Fake1Activity {

    /**
     * Selects fake_message_3 and fake_refuse_3.
     */
    @Override
    int getStyle() {
        return 3;
    }
}
