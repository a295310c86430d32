/*
 * Maps integer sound ids to relative WAV paths: an id is the index into soundArray, numbered by
 * the trailing comments from 0 to 242. Entries 0 to 114 sit under "sfx/" and entries 115 to 242
 * under "lng/en-US/vce/". getSoundPathById is a direct array lookup with no checks.
 */
package com.galtatra;

/**
 * Holds only static members, so no instance is needed to look up a path.
 */
public class SoundsModel {

	/**
	 * Ids are positions in this array, so inserting or removing an entry shifts every later id; a
	 * new path added at the end keeps existing ids. The array is public and not final, so a change
	 * made anywhere changes the path every caller gets for that id. Every entry ends in ".wav", so
	 * MusicPlayer.checkFilePath returns each one unchanged.
	 */
	public static String[] soundArray = new String[] { "sfx/ballappear.wav", // 0
        "sfx/ballpop.wav", // 1
        "sfx/ballroll.wav", // 2
        "sfx/ballturn.wav", // 3
        "sfx/bang1.wav", // 4
        "sfx/beep.wav", // 5
        "sfx/bell1.wav", // 6
        "sfx/bellend.wav", // 7
        "sfx/bellhit.wav", // 8
        "sfx/bellrun.wav", // 9
        "sfx/bellstart.wav", // 10
        "sfx/blast.wav", // 11
        "sfx/boing.wav", // 12
        "sfx/bubbles.wav", // 13
        "sfx/bubbles2.wav", // 14
        "sfx/bump.wav", // 15
        "sfx/bump2.wav", // 16
        "sfx/burst1.wav", // 17
        "sfx/burst2.wav", // 18
        "sfx/button1.wav", // 19
        "sfx/button2.wav", // 20
        "sfx/button3.wav", // 21
        "sfx/carloop.wav", // 22
        "sfx/carstart.wav", // 23
        "sfx/chain.wav", // 24
        "sfx/chainsnap.wav", // 25
        "sfx/chainstart.wav", // 26
        "sfx/chalkbump.wav", // 27
        "sfx/cheer.wav", // 28
        "sfx/click1.wav", // 29
        "sfx/click2.wav", // 30
        "sfx/clickstart2.wav", // 31
        "sfx/clickstart3.wav", // 32
        "sfx/clunkend.wav", // 33
        "sfx/clunkend3.wav", // 34
        "sfx/clunkstart.wav", // 35
        "sfx/correct.wav", // 36
        "sfx/creditHit.wav", // 37
        "sfx/creditStart.wav", // 38
        "sfx/deflate.wav", // 39
        "sfx/dirk.wav", // 40
        "sfx/disco1.wav", // 41
        "sfx/drag1.wav", // 42
        "sfx/drip.wav", // 43
        "sfx/drip2.wav", // 44
        "sfx/drumend.wav", // 45
        "sfx/end1.wav", // 46
        "sfx/endbeat.wav", // 47
        "sfx/finished1.wav", // 48
        "sfx/finished2.wav", // 49
        "sfx/fireworks.wav", // 50
        "sfx/furrycrawl1.wav", // 51
        "sfx/furrycrawl2.wav", // 52
        "sfx/furryends1.wav", // 53
        "sfx/furryends2.wav", // 54
        "sfx/furrystarts.wav", // 55
        "sfx/fuseburn.wav", // 56
        "sfx/harp.wav", // 57
        "sfx/hint.wav", // 58
        "sfx/inplace1.wav", // 59
        "sfx/inplace2.wav", // 60
        "sfx/intro1.wav", // 61
        "sfx/intro2.wav", // 62
        "sfx/jump.wav", // 63
        "sfx/levelDone.wav", // 64
        "sfx/lighton.wav", // 65
        "sfx/lighton2.wav", // 66
        "sfx/menuback.wav", // 67
        "sfx/menuhihi.wav", // 68
        "sfx/menuhit.wav", // 69
        "sfx/menupuff.wav", // 70
        "sfx/menuwhoo.wav", // 71
        "sfx/menuwrite.wav", // 72
        "sfx/mowerloop.wav", // 73
        "sfx/mowerstart.wav", // 74
        "sfx/musicbox.wav", // 75
        "sfx/nextGame.wav", // 76
        "sfx/nextLevel.wav", // 77
        "sfx/organ1.wav", // 78
        "sfx/ouch.wav", // 79
        "sfx/pop.wav", // 80
        "sfx/ptDone1.wav", // 81
        "sfx/puff.wav", // 82
        "sfx/pullup.wav", // 83
        "sfx/sandDrag.wav", // 84
        "sfx/screech1.wav", // 85
        "sfx/screech2.wav", // 86
        "sfx/scribble.wav", // 87
        "sfx/scrub.wav", // 88
        "sfx/shout.wav", // 89
        "sfx/shrink.wav", // 90
        "sfx/skid.wav", // 91
        "sfx/sleighbells.wav", // 92
        "sfx/snowflakes.wav", // 93
        "sfx/splashsong.wav", // 94
        "sfx/splat.wav", // 95
        "sfx/springboing.wav", // 96
        "sfx/springscreech.wav", // 97
        "sfx/springstart.wav", // 98
        "sfx/star.wav", // 99
        "sfx/start1.wav", // 100
        "sfx/startClack.wav", // 101
        "sfx/stretch.wav", // 102
        "sfx/takeoff1.wav", // 103
        "sfx/tick1.wav", // 104
        "sfx/tick2.wav", // 105
        "sfx/timer.wav", // 106
        "sfx/trainbell.wav", // 107
        "sfx/trainrun.wav", // 108
        "sfx/trainwhistle.wav", // 109
        "sfx/whistleshrt.wav", // 110
        "sfx/woodboing.wav", // 111
        "sfx/xmashit.wav", // 112
        "sfx/yeah.wav", // 113
        "sfx/zap.wav", // 114
        "lng/en-US/vce/=ant_1.wav", // 115
        "lng/en-US/vce/=ant_2.wav", // 116
        "lng/en-US/vce/=axe_1.wav", // 117
        "lng/en-US/vce/=axe_2.wav", // 118
        "lng/en-US/vce/=ball_1.wav", // 119
        "lng/en-US/vce/=ball_2.wav", // 120
        "lng/en-US/vce/=bird_1.wav", // 121
        "lng/en-US/vce/=bird_2.wav", // 122
        "lng/en-US/vce/=car_=1b.wav", // 123
        "lng/en-US/vce/=car_=2.wav", // 124
        "lng/en-US/vce/=clown_1.wav", // 125
        "lng/en-US/vce/=clown_2.wav", // 126
        "lng/en-US/vce/=cradle_1.wav", // 127
        "lng/en-US/vce/=cradle_2.wav", // 128
        "lng/en-US/vce/=crayfish_=1b.wav", // 129
        "lng/en-US/vce/=crayfish_=2.wav", // 130
        "lng/en-US/vce/=crown_=2.wav", // 131
        "lng/en-US/vce/=doll_1.wav", // 132
        "lng/en-US/vce/=doll_2.wav", // 133
        "lng/en-US/vce/=doll2_=1b.wav", // 134
        "lng/en-US/vce/=doll2_=2.wav", // 135
        "lng/en-US/vce/=dragon_1.wav", // 136
        "lng/en-US/vce/=dragon_2.wav", // 137
        "lng/en-US/vce/=drum_=1b.wav", // 138
        "lng/en-US/vce/=drum_=2.wav", // 139
        "lng/en-US/vce/=egg_1.wav", // 140
        "lng/en-US/vce/=egg_2.wav", // 141
        "lng/en-US/vce/=elephant_1.wav", // 142
        "lng/en-US/vce/=elephant_2.wav", // 143
        "lng/en-US/vce/=flute_1.wav", // 144
        "lng/en-US/vce/=flute_2.wav", // 145
        "lng/en-US/vce/=frog_1.wav", // 146
        "lng/en-US/vce/=frog_2.wav", // 147
        "lng/en-US/vce/=garage_1.wav", // 148
        "lng/en-US/vce/=garage_2.wav", // 149
        "lng/en-US/vce/=giraffe_1.wav", // 150
        "lng/en-US/vce/=giraffe_2.wav", // 151
        "lng/en-US/vce/=horn_1.wav", // 152
        "lng/en-US/vce/=horn_2.wav", // 153
        "lng/en-US/vce/=house_1.wav", // 154
        "lng/en-US/vce/=house_2.wav", // 155
        "lng/en-US/vce/=icecream_1.wav", // 156
        "lng/en-US/vce/=icecream_2.wav", // 157
        "lng/en-US/vce/=igloo_1.wav", // 158
        "lng/en-US/vce/=igloo_2.wav", // 159
        "lng/en-US/vce/=jaguar_1.wav", // 160
        "lng/en-US/vce/=jaguar_2.wav", // 161
        "lng/en-US/vce/=jeep_1.wav", // 162
        "lng/en-US/vce/=jeep_2.wav", // 163
        "lng/en-US/vce/=key_1.wav", // 164
        "lng/en-US/vce/=key_2.wav", // 165
        "lng/en-US/vce/=kite_1.wav", // 166
        "lng/en-US/vce/=kite_2.wav", // 167
        "lng/en-US/vce/=ladybug_1.wav", // 168
        "lng/en-US/vce/=ladybug_2.wav", // 169
        "lng/en-US/vce/=lion_1.wav", // 170
        "lng/en-US/vce/=lion_2.wav", // 171
        "lng/en-US/vce/=monster_1.wav", // 172
        "lng/en-US/vce/=monster_2.wav", // 173
        "lng/en-US/vce/=mouse_1.wav", // 174
        "lng/en-US/vce/=mouse_2.wav", // 175
        "lng/en-US/vce/=net_1.wav", // 176
        "lng/en-US/vce/=net_2.wav", // 177
        "lng/en-US/vce/=octopus_1.wav", // 178
        "lng/en-US/vce/=octopus_2.wav", // 179
        "lng/en-US/vce/=ostrich_1.wav", // 180
        "lng/en-US/vce/=ostrich_2.wav", // 181
        "lng/en-US/vce/=panda_=1b.wav", // 182
        "lng/en-US/vce/=panda_=2.wav", // 183
        "lng/en-US/vce/=piano_1.wav", // 184
        "lng/en-US/vce/=piano_2.wav", // 185
        "lng/en-US/vce/=pig_=1b.wav", // 186
        "lng/en-US/vce/=pig_=2.wav", // 187
        "lng/en-US/vce/=plane_1.wav", // 188
        "lng/en-US/vce/=plane_2.wav", // 189
        "lng/en-US/vce/=queen_1.wav", // 190
        "lng/en-US/vce/=queen_2.wav", // 191
        "lng/en-US/vce/=quentin_1.wav", // 192
        "lng/en-US/vce/=quentin_2.wav", // 193
        "lng/en-US/vce/=robot_1.wav", // 194
        "lng/en-US/vce/=robot_2.wav", // 195
        "lng/en-US/vce/=rocket_1.wav", // 196
        "lng/en-US/vce/=rocket_2.wav", // 197
        "lng/en-US/vce/=saw_1.wav", // 198
        "lng/en-US/vce/=saw_2.wav", // 199
        "lng/en-US/vce/=saxophone_=1b.wav", // 200
        "lng/en-US/vce/=saxophone_=2.wav", // 201
        "lng/en-US/vce/=spider_1.wav", // 202
        "lng/en-US/vce/=spider_2.wav", // 203
        "lng/en-US/vce/=suitcase_=1b.wav", // 204
        "lng/en-US/vce/=suitcase_=2.wav", // 205
        "lng/en-US/vce/=top_=1b.wav", // 206
        "lng/en-US/vce/=top_=2.wav", // 207
        "lng/en-US/vce/=tractor_1.wav", // 208
        "lng/en-US/vce/=tractor_2.wav", // 209
        "lng/en-US/vce/=train_1.wav", // 210
        "lng/en-US/vce/=train_2.wav", // 211
        "lng/en-US/vce/=ukulele_1.wav", // 212
        "lng/en-US/vce/=ukulele_2.wav", // 213
        "lng/en-US/vce/=unicorn_1.wav", // 214
        "lng/en-US/vce/=unicorn_2.wav", // 215
        "lng/en-US/vce/=van_1.wav", // 216
        "lng/en-US/vce/=van_2.wav", // 217
        "lng/en-US/vce/=violin_1.wav", // 218
        "lng/en-US/vce/=violin_2.wav", // 219
        "lng/en-US/vce/=wagon_1.wav", // 220
        "lng/en-US/vce/=wagon_2.wav", // 221
        "lng/en-US/vce/=whale_1.wav", // 222
        "lng/en-US/vce/=whale_2.wav", // 223
        "lng/en-US/vce/=xylophone_1.wav", // 224
        "lng/en-US/vce/=xylophone_2.wav", // 225
        "lng/en-US/vce/=yacht_1.wav", // 226
        "lng/en-US/vce/=yacht_2.wav", // 227
        "lng/en-US/vce/=yoyo_1.wav", // 228
        "lng/en-US/vce/=yoyo_2.wav", // 229
        "lng/en-US/vce/=zebra_1.wav", // 230
        "lng/en-US/vce/=zebra_2.wav", // 231
        "lng/en-US/vce/intronum1.wav", // 232
        "lng/en-US/vce/number1.wav", // 233
        "lng/en-US/vce/number2.wav", // 234
        "lng/en-US/vce/number3.wav", // 235
        "lng/en-US/vce/number4.wav", // 236
        "lng/en-US/vce/number5.wav", // 237
        "lng/en-US/vce/number6.wav", // 238
        "lng/en-US/vce/number7.wav", // 239
        "lng/en-US/vce/number8.wav", // 240
        "lng/en-US/vce/number9.wav", // 241
        "lng/en-US/vce/number10.wav"}; // 242
        
	
	/**
	 * There is no range check: an id below 0 or above the last index throws
	 * ArrayIndexOutOfBoundsException. For example, 5 gives "sfx/beep.wav" and 233 gives
	 * "lng/en-US/vce/number1.wav".
	 */
	public static String getSoundPathById(int soundId){
		return soundArray[soundId];
	}
}
