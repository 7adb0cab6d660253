package com.velvelia.core.model;

/**
 * One player entry of a team list or a goal. No member of it is read.
 */
public class Player {
}
