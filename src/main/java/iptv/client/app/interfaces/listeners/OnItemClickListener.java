/*
 * Receives the id of the tapped menu entry from MenuAdapter.
 */
package iptv.client.app.interfaces.listeners;

public interface OnItemClickListener {
    void onItemClick(int id);
}
