// Stand-in for the Tencent IM SDK (native code, cannot run here): an add-friend request.
package com.tencent.imsdk.friendship;

public class TIMFriendRequest {
    private final String identifier;
    private String addSource;
    private int addType;

    public TIMFriendRequest(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setAddSource(String addSource) {
        this.addSource = addSource;
    }

    public void setAddType(int addType) {
        this.addType = addType;
    }

    @Override
    public String toString() {
        return "TIMFriendRequest{identifier=" + identifier + ", addSource=" + addSource + ", addType=" + addType + "}";
    }
}
