// Stand-in for SuperSLiM's com.tonicartos.superslim.LinearSLM (library not served): the id of the linear section manager.
package com.tonicartos.superslim;

/**
 * Section manager that stacks a section's rows vertically.
 */
public class LinearSLM {

    public static final int ID = 0x01;
}
