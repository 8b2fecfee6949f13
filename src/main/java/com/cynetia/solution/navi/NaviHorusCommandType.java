package com.cynetia.solution.navi;

/**
 * Kinds of the commands sent to the navigation engine: the base commands of the module service
 * are numbered below 100000 (e.g. 86, render settings), the navigation scene's own commands from
 * 100000 up (e.g. 420008, lane level).
 */
public final class NaviHorusCommandType {
    private static final int FIRST_SCENE_COMMAND = 100000;

    private NaviHorusCommandType() {
    }

    public static boolean isBaseCommandType(int commandId) {
        return commandId >= 0 && commandId < FIRST_SCENE_COMMAND;
    }
}
