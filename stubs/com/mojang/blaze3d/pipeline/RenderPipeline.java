// Stand-in for the game (Minecraft).
package com.mojang.blaze3d.pipeline;

public class RenderPipeline {}
