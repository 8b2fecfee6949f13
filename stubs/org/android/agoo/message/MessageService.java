// Stand-in for the push SDK's MessageService (its service is not to be had here): only the members the project calls; nothing is ever registered or delivered.
package org.android.agoo.message;

public class MessageService {
    private static final org.android.agoo.message.MessageService INSTANCE = new org.android.agoo.message.MessageService();
    public MessageService() {
    }
    public static org.android.agoo.message.MessageService getInstance() {
        return INSTANCE;
    }
    public void addMessage(java.lang.String a0, java.lang.String a1, java.lang.String a2) {
    }
    public boolean hasMessageDuplicate(java.lang.String a0) {
        return false;
    }
    public void addMessage(java.lang.String a0, java.lang.String a1, java.lang.String a2, int a3, int a4) {
    }
}
