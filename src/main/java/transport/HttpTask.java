package transport;

/**
 * An HTTP request task; its Params describe the request a response belongs to.
 */
public class HttpTask {

    /**
     * A static nested class, so it needs no HttpTask instance.
     */
    public static class Params {
    }
}
