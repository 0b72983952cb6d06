package com.dt.medical.im.adapter;

/**
 * Adapter type of the A–Z fan list that InviteFriendsActivity declares; the fans are listed by SquareListAdapter,
 * so nothing creates one.
 */
public class ItemAdapter {
}
