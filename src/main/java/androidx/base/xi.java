package androidx.base;

import org.greenrobot.eventbus.EventBus;

public class xi extends EventBus {
    private static final xi INSTANCE = new xi();

    public static xi b() {
        return INSTANCE;
    }

    public void j(Object subscriber) {
        register(subscriber);
    }

    public void l(Object subscriber) {
        unregister(subscriber);
    }
}
