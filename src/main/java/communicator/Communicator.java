package communicator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import protocol.Message;

/**
 * Message bus between modules. A doer is registered under an interface; a message names that
 * interface and one of its methods, which is called on the doer.
 */
public class Communicator {

    private final Map<String, Object> doers = new ConcurrentHashMap<>();
    private final Map<String, Class<?>> interfaces = new ConcurrentHashMap<>();

    public <T> void addDoer(Class<T> type, T doer) {
        interfaces.put(type.getName(), type);
        doers.put(type.getName(), doer);
    }

    /**
     * Calls the method named by the message on the doer registered under its interface.
     * @return what the method returned, or null when no doer is registered for the interface
     */
    public Object send(Message message) {
        Object doer = doers.get(message.getReceiver());
        if (doer == null) {
            return null;
        }
        Object[] arguments = message.getArguments();
        for (Method method : interfaces.get(message.getReceiver()).getMethods()) {
            if (method.getName().equals(message.getMethod()) && method.getParameterCount() == arguments.length) {
                try {
                    return method.invoke(doer, arguments);
                } catch (IllegalAccessException | InvocationTargetException ex) {
                    throw new IllegalStateException("Calling " + method + " failed", ex);
                }
            }
        }
        throw new IllegalArgumentException("No method " + message.getMethod() + " in " + message.getReceiver());
    }
}
