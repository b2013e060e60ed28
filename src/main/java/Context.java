/**
 * The larger program's context for one command, handed to CommandHandler.execute. Nothing in this
 * library calls a member of it.
 */
public interface Context {
}
