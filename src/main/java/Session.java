/**
 * A session of the larger program, opened through WindowHost.openSession. Nothing in this library
 * calls a member of it.
 */
public interface Session {
}
