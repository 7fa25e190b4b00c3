/**
 * Shows a choice list as a label button above titleLabel, which holds the current choice. One of
 * two modes is used, picked by Display.getChoiceBehavior(). When that returns 3, the choices go to
 * a ChoicePicker that also receives titleLabel, and a plain button carries PickerOpenListener.
 * Otherwise each choice becomes a radio button in itemList, which openPopup appends under
 * titleLabel and closePopup removes. The static methods give the helper listener and button
 * classes access to the private fields, images and state.
 */
public final class PopupChoiceGroup extends Container {
   private boolean isPopup = false;
   private UiBorder closedSkin;
   private UiBorder openSkin;
   private UiButton labelItem;
   private Container itemList;
   private ChoicePicker choicePicker;
   private RadioButtonGroup radioGroup;
   /**
    * items, radioGroup, itemList and the two skins are set only in the inline mode; choicePicker,
    * choices and choiceType are set only in the popup mode.
    */
   private UiRadioButton[] items;
   private String[] choices;
   private int choiceType;
   private Label titleLabel;
   // 1 while the item list is closed, 0 while it is shown
   private int state = 1;
   /**
    * The arrow images are fetched from the theme per instance and handed out through the static
    * getters.
    */
   private UiImage openArrowImage = ThemeManager.getInstance().getThemeImage("PopupChoiceGroupOpenArrowImage");
   private UiImage closedArrowImage = ThemeManager.getInstance().getThemeImage("PopupChoiceGroupClosedArrowImage");
   private UiImage pressedArrowImage = ThemeManager.getInstance().getThemeImage("PopupChoiceGroupPressedArrowImage");

   public PopupChoiceGroup(String label, String pickerTitle, final String[] choices, final int choiceType) {
      // A null or empty choices array is rejected with IllegalArgumentException.
      if(choices != null && choices.length != 0) {
         this.setStyleId("PopupChoiceGroup");
         if(Display.getInstance().getChoiceBehavior() == 3) {
            this.isPopup = true;
         } else {
            this.isPopup = false;
         }

         int index;
         if(!this.isPopup) {
            this.items = new UiRadioButton[choices.length];

            for(index = 0; index < choices.length; ++index) {
               this.items[index] = new UiRadioButton(choices[index]);
            }

            this.radioGroup = new RadioButtonGroup();
            // itemList stacks the radios vertically on an opaque background. It is not a child of
            // this container until openPopup adds it.
            this.itemList = new Container(new BoxLayout(2));
            this.itemList.getStyle().setBgColor(0);
            this.itemList.getStyle().setBgTransparency(255);
            this.itemList.getStyle().setMargin(1, 0);
            this.itemList.getStyle().setMargin(3, 0);
            this.titleLabel = new Label();
            this.titleLabel.getStyle().setFont(Font.createSystemFont(0, 0, 8), true);
            // One listener instance, bound to this group, handles actions from every radio.
            RadioSelectionListener selectionListener = new RadioSelectionListener(this);
            int count = this.items.length;

            for(index = 0; index < count; ++index) {
               this.items[index].addActionListener(selectionListener);
               this.radioGroup.add(this.items[index]);
               this.itemList.addComponent(this.items[index]);
            }

            this.radioGroup.getRadioButton(0).setSelected(true);
            this.titleLabel.setText(this.radioGroup.getRadioButton(0).getText());
            this.labelItem = new PopupToggleButton(this, label);
            this.labelItem.addActionListener(new PopupToggleListener(this));
            // openSkin comes from the PopupChoiceGroupOpen theme style and closedSkin from this
            // component's unselected border; openPopup and closePopup swap between them.
            this.openSkin = ThemeManager.getInstance().getStyle("PopupChoiceGroupOpen").getBorder();
            this.closedSkin = this.getUnselectedStyle().getBorder();
         } else {
            this.titleLabel = new Label();
            this.titleLabel.setStyleId("ChoicePickerLabel");
            this.titleLabel.setText(choices[0]);
            this.titleLabel.getStyle().setFont(Font.createSystemFont(0, 0, 8), true);
            this.choicePicker = new ChoicePicker(label, pickerTitle, choices, choiceType, this.titleLabel);
            this.choiceType = choiceType;
            this.choices = choices;
            // select the first choice
            if(this.isPopup) {
               if(0 >= this.choices.length) {
                  throw new IllegalArgumentException("index must be less than length of choices");
               }

               this.choicePicker.setSelectedIndex(0);
               this.choicePicker.setSelectedValue(this.choices[0]);
               // For choiceType 2, the picker's selections are cleared before index 0 and
               // choices[0] are toggled.
               if(this.choiceType == 2) {
                  ChoicePicker.clearSelections(this.choicePicker);
                  ChoicePicker.toggleIndexOf(this.choicePicker, 0);
                  ChoicePicker.toggleItemOf(this.choicePicker, this.choices[0]);
               }

               this.titleLabel.setText(this.choices[0]);
            } else {
               if(0 >= this.radioGroup.getButtonCount()) {
                  throw new IllegalArgumentException("index must be less than length of radiobuttons");
               }

               this.radioGroup.getRadioButton(0).setSelected(true);
               this.titleLabel.setText(this.radioGroup.getRadioButton(0).getText());
            }

            this.labelItem = new UiButton(label);
            this.labelItem.addActionListener(new PickerOpenListener(this));
         }

         // In both modes labelItem is styled as a Label with a transparent background in its
         // normal, selected and pressed styles. The container takes no focus and stacks labelItem
         // over titleLabel.
         this.labelItem.setStyleId("Label");
         this.labelItem.getStyle().setBgTransparency(0);
         this.labelItem.getSelectedStyle().setBgTransparency(0);
         this.labelItem.getPressedStyle().setBgTransparency(0);
         this.setFocusable(false);
         this.setLayout(new BoxLayout(2));
         this.addComponent(this.labelItem);
         this.addComponent(this.titleLabel);
      } else {
         throw new IllegalArgumentException("choices can\'t be null or empty");
      }
   }

   /**
    * In inline mode, while labelItem is in state 1, the selected style is returned. So the padding
    * and border changes from openPopup and closePopup land on whichever style this picks at that
    * moment.
    */
   public final Style getStyle() {
      return !this.isPopup && this.labelItem.getState() == 1?this.getSelectedStyle():super.getStyle();
   }

   static Label getTitleLabel(PopupChoiceGroup group) {
      return group.titleLabel;
   }

   static int getPopupState(PopupChoiceGroup group) {
      return group.state;
   }

   /**
    * Undoes openPopup: calls setPadding(2, 2), removes itemList, sets state 1, restores
    * closedSkin, then revalidates so the layout shrinks. It reads items.length, which only the
    * inline mode sets.
    */
   static void closePopup(PopupChoiceGroup group) {
      group.getStyle().setPadding(2, 2);
      int count = group.items.length;

      for(int i = 0; i < count; ++i) {
         group.removeComponent(group.itemList);
      }

      group.state = 1;
      group.getStyle().setBorder(group.closedSkin);
      group.revalidate();
   }

   static UiImage getClosedArrowImage(PopupChoiceGroup group) {
      return group.closedArrowImage;
   }

   static UiImage getPressedArrowImage(PopupChoiceGroup group) {
      return group.pressedArrowImage;
   }

   static UiImage getOpenArrowImage(PopupChoiceGroup group) {
      return group.openArrowImage;
   }

   /**
    * Appends itemList after titleLabel, so the radios appear under the current choice, then marks
    * state 0 and revalidates to grow the layout.
    */
   static void openPopup(PopupChoiceGroup group) {
      group.getStyle().setPadding(2, 5);
      group.getStyle().setBorder(group.openSkin);
      group.addComponent(group.itemList);
      group.state = 0;
      group.revalidate();
   }

   static ChoicePicker getChoicePicker(PopupChoiceGroup group) {
      return group.choicePicker;
   }
}
