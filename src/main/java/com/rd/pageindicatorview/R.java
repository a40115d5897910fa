package com.rd.pageindicatorview;

public final class R {
	public static final class attr {
		/** 滚动效果时长，单位毫秒
*/
		public static final int piv_animationDuration = 0x7f0401bb;
		/** 滚动类型
*/
		public static final int piv_animationType = 0x7f0401bc;
		/** 自动显示或隐藏指示器
*/
		public static final int piv_autoVisibility = 0x7f0401bd;
		/** 总数
*/
		public static final int piv_count = 0x7f0401be;
		/** 动态点数量 尾部缩小
*/
		public static final int piv_dynamicCount = 0x7f0401bf;
		/** 与viewpager联动
*/
		public static final int piv_interactiveAnimation = 0x7f0401c0;
		/** 滚动方向horizontal/vertical
*/
		public static final int piv_orientation = 0x7f0401c1;
		/** 点之间间距
*/
		public static final int piv_padding = 0x7f0401c2;
		/** 点大小
*/
		public static final int piv_radius = 0x7f0401c3;
		/** RTL模式
*/
		public static final int piv_rtl_mode = 0x7f0401c4;
		/** 交互时点的变大比
*/
		public static final int piv_scaleFactor = 0x7f0401c5;
		/** 当前选中的位置
*/
		public static final int piv_select = 0x7f0401c6;
		/** 当前选中点颜色
 还有个unselectColor
*/
		public static final int piv_selectedColor = 0x7f0401c7;
		/** 点描边宽度 是点大小的子集。当motion_type为fill时，无效。
*/
		public static final int piv_strokeWidth = 0x7f0401c8;
		/** 未选颜色
*/
		public static final int piv_unselectedColor = 0x7f0401c9;
		/** 绑定ViewPager
*/
		public static final int piv_viewPager = 0x7f0401ca;
	}
	public static final class id {
		public static final int auto = 0x7f0900b6;
		public static final int color = 0x7f0900ce;
		public static final int drop = 0x7f0900e2;
		public static final int fill = 0x7f0900ee;
		public static final int horizontal = 0x7f090102;
		public static final int none = 0x7f090147;
		public static final int off = 0x7f09014e;
		public static final int on = 0x7f09014f;
		public static final int scale = 0x7f090171;
		public static final int slide = 0x7f09018d;
		public static final int swap = 0x7f0901aa;
		public static final int thinWorm = 0x7f0901b5;
		public static final int vertical = 0x7f0901db;
		public static final int worm = 0x7f0901e3;
	}
	public static final class styleable {
		public static final int[] PageIndicatorView = {
			0x7f0401bb, 0x7f0401bc, 0x7f0401bd, 0x7f0401be,
			0x7f0401bf, 0x7f0401c0, 0x7f0401c1, 0x7f0401c2,
			0x7f0401c3, 0x7f0401c4, 0x7f0401c5, 0x7f0401c6,
			0x7f0401c7, 0x7f0401c8, 0x7f0401c9, 0x7f0401ca
		};
		/**
		  滚动效果时长，单位毫秒

		  @attr name piv_animationDuration
		*/
		public static final int PageIndicatorView_piv_animationDuration = 0;
		/**
		  滚动类型

		  @attr name piv_animationType
		*/
		public static final int PageIndicatorView_piv_animationType = 1;
		/**
		  自动显示或隐藏指示器

		  @attr name piv_autoVisibility
		*/
		public static final int PageIndicatorView_piv_autoVisibility = 2;
		/**
		  总数

		  @attr name piv_count
		*/
		public static final int PageIndicatorView_piv_count = 3;
		/**
		  动态点数量 尾部缩小

		  @attr name piv_dynamicCount
		*/
		public static final int PageIndicatorView_piv_dynamicCount = 4;
		/**
		  与viewpager联动

		  @attr name piv_interactiveAnimation
		*/
		public static final int PageIndicatorView_piv_interactiveAnimation = 5;
		/**
		  滚动方向horizontal/vertical

		  @attr name piv_orientation
		*/
		public static final int PageIndicatorView_piv_orientation = 6;
		/**
		  点之间间距

		  @attr name piv_padding
		*/
		public static final int PageIndicatorView_piv_padding = 7;
		/**
		  点大小

		  @attr name piv_radius
		*/
		public static final int PageIndicatorView_piv_radius = 8;
		/**
		  RTL模式

		  @attr name piv_rtl_mode
		*/
		public static final int PageIndicatorView_piv_rtl_mode = 9;
		/**
		  交互时点的变大比

		  @attr name piv_scaleFactor
		*/
		public static final int PageIndicatorView_piv_scaleFactor = 10;
		/**
		  当前选中的位置

		  @attr name piv_select
		*/
		public static final int PageIndicatorView_piv_select = 11;
		/**
		  当前选中点颜色
 还有个unselectColor

		  @attr name piv_selectedColor
		*/
		public static final int PageIndicatorView_piv_selectedColor = 12;
		/**
		  点描边宽度 是点大小的子集。当motion_type为fill时，无效。

		  @attr name piv_strokeWidth
		*/
		public static final int PageIndicatorView_piv_strokeWidth = 13;
		/**
		  未选颜色

		  @attr name piv_unselectedColor
		*/
		public static final int PageIndicatorView_piv_unselectedColor = 14;
		/**
		  绑定ViewPager

		  @attr name piv_viewPager
		*/
		public static final int PageIndicatorView_piv_viewPager = 15;
	};
}
