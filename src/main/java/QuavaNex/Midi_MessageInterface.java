/*
 * Exposes one method returning a message's raw bytes to send.
 */
package QuavaNex;

public interface Midi_MessageInterface
{
    public byte[] getMessageBytesToSend();
}
