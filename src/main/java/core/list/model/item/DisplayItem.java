package core.list.model.item;

/**
 * An item shown in a list with an icon and a label, in the order given by sortOrder.
 */
public interface DisplayItem {

    int getSortOrder();

    int getIconRes();

    String getLabel();
}
