// Stand-in for the Smart AdServer display SDK (com.smartadserver, not served): where a delivered ad came from.
package tracking;

public class TrackingInfo {
    public enum Origin {
        DIRECT(0), MEDIATION(1), RTB(2), NOAD(3), UNKNOWN(-1);

        private final int code;

        Origin(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        public static Origin fromCode(int code) {
            for (Origin origin : values()) {
                if (origin.code == code) return origin;
            }
            return UNKNOWN;
        }
    }
}
