/*
 * Single callback that tells an implementer to show or hide its no-connection dialog.
 */
package in.galtaren.userferryticketing.network;

public interface NetworkListener {
    public void setDialog(boolean connection);
}
