/*
 * Checks Communicator dispatch with a method reference as the doer: a message to an interface with
 * no doer returns null instead of throwing, a registered doer receives the very argument object,
 * and the IOllie doer registered by the window answers readyCheck with OFFLINE while no server
 * runs.
 */
package communicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import data.OutputDeviceState;
import data.OutputDeviceStateDTO;

import interfaces.IOllie;
import interfaces.IOutputDeviceStateChange;

import java.util.ArrayList;
import java.util.List;

import norbeRix.NorbeRixTopComponent;

import org.junit.Test;

import protocol.Message;
import protocol.MessageType;

public class CommunicatorTest {

    @Test
    public void deliversToTheRegisteredDoerAndHandsBackItsResult() {
        // The test depends on the constructor registering the window's doers, IOllie among them,
        // on the shared static Communicator.
        new NorbeRixTopComponent();
        Communicator communicator = NorbeRixTopComponent.getCommunicator();
        OutputDeviceStateDTO state = new OutputDeviceStateDTO("ISphero", OutputDeviceState.READY);
        Message stateChange = new Message(IOutputDeviceStateChange.class.getName(), MessageType.CONTROL,
                IOutputDeviceStateChange.Method.outputDeviceStateChanged.name(), new Object[]{state});

        // Sent before addDoer, so the lookup finds nothing and send returns null.
        assertNull("no doer yet", communicator.send(stateChange));
        List<OutputDeviceStateDTO> received = new ArrayList<>();
        // IOutputDeviceStateChange has one abstract method, so received::add can serve as the
        // doer.
        communicator.addDoer(IOutputDeviceStateChange.class, received::add);
        communicator.send(stateChange);
        assertSame(state, received.get(0));

        Object answer = communicator.send(new Message(IOllie.class.getName(), MessageType.CONTROL, "readyCheck", new Object[0]));
        assertEquals(OutputDeviceState.OFFLINE, ((OutputDeviceStateDTO) answer).getState());
    }
}
