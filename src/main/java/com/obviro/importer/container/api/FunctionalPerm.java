package com.obviro.importer.container.api;

import com.obviro.importer.container.api.interfaces.IPermission;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * Functional Permissions provide a more flexible permission
 * system for functional areas. Unlike the typical
 * Read/Write/Execute/Delete permission system, Functional Permissions
 * allow you to secure more complex processes and actions than simple
 * rules around one or two types of objects.
 * 
 * Each functional permission has a name, a mask, a displayName and an oid.
 * The 'name' should conform to a simple '[productSubArea]:[name]'
 */
public class FunctionalPerm  implements Serializable {
	private static final long serialVersionUID = -92314759764146920L;
	
	final String oid;
	final String name;
	final String displayName;
	final int mask;
	/**
	 * Computed once from name only, so hashCode and equals ignore oid, mask and displayName; a
	 * null name hashes to 31.
	 */
	final int hashcode;
	
	/**
	 * Left null until the first getPermissions call, which fills it.
	 */
	Set<IPermission> permissions;
	
	public static enum Permission implements IPermission{
		/**
		 * Flags are not in declaration order and value 1 is no flag here: mask 10 (8|2) gives READ
		 * and WRITE, while mask 1 gives an empty set.
		 */
		READ(1 << 3),
		WRITE(1 << 1),
		EXECUTE(1 << 8),
		ADD(1 << 2),
		DELETE(1 << 4); 
		
		final int flag; 
		
		private Permission(int flag){
			this.flag = flag;
		}

		public String getName() {
			return this.name();
		}
		
		public int flag(){
			return this.flag;
		}
	}

	public FunctionalPerm(String name, int mask){
		this(null, name, mask, null);
	}
	
	public FunctionalPerm(String name, int mask, String displayName){	
		this(null, name, mask, displayName);
	}
	
	public FunctionalPerm(String oid, String name, int mask, String displayName){
		this.oid = oid;
		this.name = name;
		this.mask = mask;
		this.displayName = displayName;
		
		this.hashcode = generateHash();
	}

	public String getOid(){
		return oid;
	}

	public String getName(){
		return name;
	}

	public int getMask(){
		return mask;
	}

	public String getDisplayName(){
		return displayName;
	}

	/**
	 * Builds an instance with mask 0. Equality uses only the name, so this works as a lookup key
	 * for a stored permission of that name.
	 */
	public static FunctionalPerm get(String name){
		return new FunctionalPerm(name, 0, null);
	}
	
	/**
	 * Translates the bit mask keys out to a more manageable Set
	 * of IPermission objects.  If there are no permission flags
	 * in the mask, you'll get an empty set.
	 * @return Set<IPermission>
	 */
	@SuppressWarnings("unchecked")
	public <T extends IPermission>
	Set<T> getPermissions(){
		// Each call returns the same set, so changes a caller makes to it show up in later calls.
		// Mask is final, so the cached set always matches it.
		if (this.permissions != null){
			return (Set<T>) this.permissions;
		}
		
		this.permissions = new HashSet<IPermission>();
		for (Permission perm : Permission.values()){
			if ((mask & perm.flag()) != 0){
				permissions.add(perm);
			}
		}
		
		return (Set<T>) this.permissions;
	}
	
	public boolean hasRead(){
		return (this.mask & Permission.READ.flag()) != 0;
	}
	
	public boolean hasWrite(){
		return (this.mask & Permission.WRITE.flag()) != 0;
	}
	
	public boolean hasExecute(){
		return (this.mask & Permission.EXECUTE.flag()) != 0;
	}
	
	public boolean hasDelete(){
		return (this.mask & Permission.DELETE.flag()) != 0;
	}
	
	public boolean hasAdd(){
		return (this.mask & Permission.ADD.flag()) != 0;
	}
	
	private int generateHash() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.name == null) ? 0 : this.name.hashCode());
		return result;
	}

	@Override
	public int hashCode() {
		return this.hashcode;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Uses an exact class match, so a subclass instance never equals a FunctionalPerm.
		if (getClass() != obj.getClass())
			return false;
		FunctionalPerm other = (FunctionalPerm) obj;
		if (this.name == null) {
			if (other.name != null)
				return false;
		}
		else
			if (!this.name.equals(other.name))
				return false;
		return true;
	}

	@Override
	public String toString() {
		StringBuffer s = new StringBuffer();
		
		s.append("FunctionalPerm ---------------------------------\n");
		s.append("Name: " + this.name + "\n");
		s.append("Display Name: " + this.displayName + "\n");
		s.append("Mask: " + this.mask + "\n");
		s.append("OID: " + this.oid + "\n");
		
		return s.toString();
	}
}
