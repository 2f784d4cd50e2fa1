package protocol;

/**
 * Message for the {@link communicator.Communicator}: it names the interface of its receiver and
 * the method to be called there with the arguments.
 */
public class Message {

    private final String receiver;
    private final MessageType type;
    private final String method;
    private final Object[] arguments;

    public Message(String receiver, MessageType type, String method, Object[] arguments) {
        this.receiver = receiver;
        this.type = type;
        this.method = method;
        this.arguments = arguments;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getMethod() {
        return method;
    }

    public Object[] getArguments() {
        return arguments;
    }
}
