package ru.zenderex.push;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int ic_stat_monster = 2131165304;

        private drawable() {
        }
    }
}
