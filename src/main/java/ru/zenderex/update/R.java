package ru.zenderex.update;

public final class R {
    private R() {
    }

    public static final class xml {
        public static int monster_update_paths = 2131886082;

        private xml() {
        }
    }
}
