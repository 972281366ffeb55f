package speakerlist;

/**
 * A speaker entry from the server: description, flag drawable name and status.
 */
public class Speaker {
    public String descripcion;
    public String bandera;
    public String estado;

    public Speaker(String descripcion, String bandera, String estado) {
        this.descripcion = descripcion;
        this.bandera = bandera;
        this.estado = estado;
    }
}
