package com.valvatec.lock;

/**
 * The app's own lock behind fake screen style 2.
 */
public class Fake2Activity extends Fake1Activity {

    /**
     * Selects fake_message_2 and fake_refuse_2.
     */
    @Override
    int getStyle() {
        return 2;
    }
}
